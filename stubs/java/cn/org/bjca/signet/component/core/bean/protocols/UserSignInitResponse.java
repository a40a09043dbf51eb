package cn.org.bjca.signet.component.core.bean.protocols;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;

import java.util.List;

/** Stands in for the signet core's bean: the sign job m2/signinit hands out: its items, algorithm, use, hash algorithm (dataType) and id. */
public class UserSignInitResponse extends MsspResponseBase {
    private List<SignDataInfos> signDataInfos;
    private String algoPolicy;
    private String signType;
    private String dataType;
    private String signDataGroupId;

    public List<SignDataInfos> getSignDataInfos() {
        return signDataInfos;
    }

    public String getAlgoPolicy() {
        return algoPolicy;
    }

    public String getSignType() {
        return signType;
    }

    public String getDataType() {
        return dataType;
    }

    public String getSignDataGroupId() {
        return signDataGroupId;
    }
}
