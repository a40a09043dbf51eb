package cn.org.bjca.signet.component.core.bean.protocols;

/** Stands in for the signet core's bean: the m2/signdocuinit request, a document to sign. */
public class UserSignDocuInitRequest {
    private final String accessToken;
    private String id;
    private String image;
    private String version;

    public UserSignDocuInitRequest(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
