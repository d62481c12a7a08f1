/*
 * One entry in the documents list: a display name, a path on disk and a type string. ScanAdapter
 * reads the name and path.
 */
package com.yl.camscanner.main.bean;

public class DocumentsBean {
    private String fileName;
    private String filePath;
    private String fileType;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
