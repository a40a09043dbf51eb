package cn.org.bjca.signet.component.core.interfaces;

/** Stands in for the signet core's constants; the present code inlines most of them, these are the ones named. */
public interface CoreConstsInterface {
    interface MsgWhatConsts {
        int MSG_ACTIVE_DONE = 2010;
        int MSG_SIGN_DONE = 2020;
        int MSG_SIGN_INIT_READY = 2118;
        int MSG_ERROR = 2999;
    }

    interface RequestCodeConsts {
        int REQ_SIGN_DATA = 1030;
    }

    interface CertPolicyConst {
        String OFFLINE_SIGN_CACHE_FOLDER = "/signet/offline";
    }

    interface ServInterfaceConst {
    }

    interface BundleConsts {
    }

    interface IdTypeConst {
    }

    interface ErrCodeConsts {
    }

    interface ErrMsgConsts {
    }

    interface ParamConst {
    }
}
