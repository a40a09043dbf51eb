package cn.org.bjca.signet.component.core.bean.params;

import java.util.List;

/** Stands in for the signet core's bean: the app policy the CA hands out at activation: its certificate policies. */
public class AppPolicy {
    private List<CertPolicy> certPolicys;

    public List<CertPolicy> getCertPolicys() {
        return certPolicys;
    }
}
