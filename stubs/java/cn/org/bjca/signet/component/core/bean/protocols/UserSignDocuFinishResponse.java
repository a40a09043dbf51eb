package cn.org.bjca.signet.component.core.bean.protocols;

/** Stands in for the signet core's bean: the m2/signdocufinish answer. */
public class UserSignDocuFinishResponse extends MsspResponseBase {
}
