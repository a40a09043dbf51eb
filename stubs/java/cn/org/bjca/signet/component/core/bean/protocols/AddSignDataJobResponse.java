package cn.org.bjca.signet.component.core.bean.protocols;

/** Stands in for the signet core's bean: the challenge job m2/reqchallengesign hands out, shaped as a sign-init answer. */
public class AddSignDataJobResponse extends UserSignInitResponse {
}
