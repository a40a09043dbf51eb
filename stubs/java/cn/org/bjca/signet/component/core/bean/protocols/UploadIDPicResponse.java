package cn.org.bjca.signet.component.core.bean.protocols;

/** Stands in for the signet core's bean: the id of an uploaded file. */
public class UploadIDPicResponse extends MsspResponseBase {
    private String fileId;

    public String getFileId() {
        return fileId;
    }
}
