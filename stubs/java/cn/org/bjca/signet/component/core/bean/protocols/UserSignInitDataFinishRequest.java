package cn.org.bjca.signet.component.core.bean.protocols;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;

import java.util.List;

/** Stands in for the signet core's bean: the m2/signdatafinish request: the signed items. */
public class UserSignInitDataFinishRequest {
    private String version;
    private String accessToken;
    private String signDataGroupId;
    private List<SignDataInfos> signDataInfos;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setSignDataGroupId(String signDataGroupId) {
        this.signDataGroupId = signDataGroupId;
    }

    public void setSignDataInfos(List<SignDataInfos> signDataInfos) {
        this.signDataInfos = signDataInfos;
    }
}
