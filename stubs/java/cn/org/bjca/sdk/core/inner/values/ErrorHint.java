package cn.org.bjca.sdk.core.inner.values;

/** Stands in for the BJCA SDK's error messages. */
public interface ErrorHint {
    String PARAMS_NULL = "参数不能为空";
    String SIGN_BATCH_LIMIT_NUMBER = "一次签名不能超过%d条";
    String CERT_NOT_EXISTS = "证书不存在，请先下载证书";
    String PERMISSION_REFUSE = "权限被拒绝，请授予所需权限";
    String PHONE_ERROR = "手机号格式错误";
    String AUTO_SIGN_UNAVAILABLE = "自动签名不可用";
}
