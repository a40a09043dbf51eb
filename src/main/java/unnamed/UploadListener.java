package unnamed;

/**
 * Hears how DeviceInfo.uploadFile went: the address the server keeps the file at, or a failure.
 */
public interface UploadListener {
    void onSuccess(String result);

    void onFailure();
}
