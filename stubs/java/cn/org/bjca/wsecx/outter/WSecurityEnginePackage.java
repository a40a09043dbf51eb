package cn.org.bjca.wsecx.outter;

import android.content.Context;

import cn.org.bjca.signet.component.core.utils.CertUtil;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;

import java.security.GeneralSecurityException;

import stub.ca.Der;

/** Stands in for the security engine, whose certificate reading is the JDK's; it loads nothing, so init has nothing to do. */
public final class WSecurityEnginePackage {
    private static final WSecurityEnginePackage ENGINE = new WSecurityEnginePackage();

    public static void init(Context context) {
    }

    public static WSecurityEnginePackage getContainer() {
        return ENGINE;
    }

    public WSecurityEnginePackage loadWSecXAppInterface() {
        return this;
    }

    /** The text value of the certificate's extension oid (Base64 DER certificate), or null without one. */
    public byte[] getExtCertInfo(String cert, String oid) throws WSecurityEngineException {
        try {
            byte[] extension = CertUtil.parseCert(cert).getExtensionValue(oid);
            return extension == null ? null : Der.content(Der.content(extension));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new WSecurityEngineException(e.toString());
        }
    }
}
