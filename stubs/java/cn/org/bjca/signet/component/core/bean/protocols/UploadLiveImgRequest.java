package cn.org.bjca.signet.component.core.bean.protocols;

/** Stands in for the signet core's bean: the m2/uploadliveimage request. */
public class UploadLiveImgRequest {
    private String image;
    private String accessToken;

    public void setImage(String image) {
        this.image = image;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
