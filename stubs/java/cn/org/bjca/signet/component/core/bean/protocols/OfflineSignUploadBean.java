package cn.org.bjca.signet.component.core.bean.protocols;

import cn.org.bjca.signet.component.core.bean.params.OfflineSignDataInfos;

import java.util.ArrayList;
import java.util.List;

/** Stands in for the signet core's bean: the m2/recordlocalsigndata request: a user's offline signatures. */
public class OfflineSignUploadBean {
    private String msspId;
    private String signCert;
    private String accessToken;
    private List<OfflineSignDataInfos> signDataInfos = new ArrayList<OfflineSignDataInfos>();

    public String getSignCert() {
        return signCert;
    }

    public List<OfflineSignDataInfos> getSignDataInfos() {
        return signDataInfos;
    }

    public void setMsspId(String msspId) {
        this.msspId = msspId;
    }

    public void setSignCert(String signCert) {
        this.signCert = signCert;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
