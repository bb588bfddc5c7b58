package com.lorrotra.fund.interfaces;

import java.io.File;

/**
 * Told on the main thread when a PDF download has finished, with the downloaded file.
 */
public interface PdfDownLoadOnclickListener {

    void pdfComplete(File file);
}
