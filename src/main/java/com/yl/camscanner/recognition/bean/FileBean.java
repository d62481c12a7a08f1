/*
 * Holds one listed file's name, path and type. No setter is shown, so the values set in the
 * constructor are never changed afterwards.
 */
package com.yl.camscanner.recognition.bean;

/**
 * A file of the PDF or Word list; type is "PDF" or "WORD".
 */
public class FileBean {
    private String name;
    private String path;
    private String type;

    public FileBean(String name, String path, String type) {
        this.name = name;
        this.path = path;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }
}
