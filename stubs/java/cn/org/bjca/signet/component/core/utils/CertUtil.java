package cn.org.bjca.signet.component.core.utils;

import android.content.Context;

import cn.org.bjca.signet.component.core.database.CoreDataBaseDao;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import stub.ca.Der;

/**
 * Stands in for the signet core's certificate helper: makes the user's key pair, keeps its private
 * key in CoreDataBaseDao (uid, randomKey) and returns a PKCS #10 request (Base64 DER) for the dn,
 * e.g. "C=CN;CN=name;UID=uid"; the stand-in's keys carry no PIN.
 */
public final class CertUtil {
    public static String genRSAP10(Context context, String dn, int keyLength, String uid, String randomKey, String pin) throws SignetApiException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(keyLength);
            KeyPair pair = generator.generateKeyPair();
            byte[] info = Der.seq(Der.integer(BigInteger.ZERO), Der.name(dn), pair.getPublic().getEncoded(), Der.tlv(0xa0));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(pair.getPrivate());
            signature.update(info);
            byte[] request = Der.seq(info, Der.SHA256_WITH_RSA, Der.bits(signature.sign()));
            CoreDataBaseDao.getDaoInstance(context).updateInfo(uid, randomKey, StringUtil.base64Encode(pair.getPrivate().getEncoded()));
            return StringUtil.base64Encode(request);
        } catch (GeneralSecurityException e) {
            throw new SignetApiException(e.toString());
        }
    }

    /** SM2 is not among the JDK's algorithms, and the CA stand-in's policy asks for RSA only. */
    public static String genSM2P10(Context context, String dn, int keyLength, String uid, String randomKey, String pin) throws SignetApiException {
        throw new SignetApiException("SM2 密钥不可用");
    }

    public static X509Certificate parseCert(String base64) throws GeneralSecurityException {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(StringUtil.base64Decode(base64)));
    }
}
