package cn.org.bjca.signet.component.core.utils;

import android.content.Context;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.database.CoreDataBaseDao;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the signet core's local signing: the user's private key, kept in CoreDataBaseDao
 * under "_RSA|_SM2" + "_AUTH|_SIGN" + "_RANDOM" by CertUtil, signs what the CA handed out. The
 * stand-in's keys carry no PIN, so pin is not asked for.
 */
public final class CalculateUtil {
    /** Signs each entry's data (Base64) with hashAlgo, e.g. "SHA256", and the policy's algorithm. */
    public static List<SignDataInfos> signDataFinish(Context context, List<SignDataInfos> infos, String algoPolicy, String signType,
                                                     String hashAlgo, String uid, String pin) throws SignetApiException {
        String family = algoPolicy.contains("SM2") ? "SM2" : "RSA";
        String keyName = "_" + family + ("AUTH".equalsIgnoreCase(signType) ? "_AUTH" : "_SIGN") + "_RANDOM";
        List<SignDataInfos> signed = new ArrayList<SignDataInfos>();
        for (SignDataInfos info : infos) {
            SignDataInfos out = new SignDataInfos();
            out.setSignDataJobID(info.getSignDataJobID());
            out.setData(info.getData());
            out.setSignature(StringUtil.base64Encode(sign(context, uid, keyName, hashAlgo + "with" + family, StringUtil.base64Decode(info.getData()))));
            signed.add(out);
        }
        return signed;
    }

    /** Signs a document's hash (Base64) with signAlgo, e.g. "SHA256withRSA". */
    public static byte[] signDocuFinish(Context context, String signAlgo, String hash, String pin, String msspId) throws SignetApiException {
        return sign(context, msspId, signAlgo.contains("RSA") ? "_RSA_SIGN_RANDOM" : "_SM2_SIGN_RANDOM", signAlgo, StringUtil.base64Decode(hash));
    }

    private static byte[] sign(Context context, String uid, String keyName, String algorithm, byte[] data) throws SignetApiException {
        String key = CoreDataBaseDao.getDaoInstance(context).getInfo(uid, keyName);
        if (StringUtil.isEmpty(key)) {
            throw new SignetApiException("签名密钥不存在");
        }
        try {
            Signature signature = Signature.getInstance(algorithm);
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(StringUtil.base64Decode(key))));
            signature.update(data);
            return signature.sign();
        } catch (GeneralSecurityException e) {
            throw new SignetApiException(e.toString());
        }
    }
}
