/*
 * Receives success and failure notices for certificate, signing and download steps, plus a prompt
 * to show a download dialog.
 */
package unnamed;

public interface DoctorStatusCallback {
    void doctorHasSignAndCert();

    void doctorCertFail();

    void doctorCertSuccess();

    void doctorSignSuccess();

    void doctorSignFail();

    void doctorDownloadSuccess();

    void doctorDownloadFail();

    void showDownLoadDialog();
}
