/*
 * Holds a photo path found on storage and its checked flag, which starts false. No equals method
 * is defined, so lists find these beans by identity.
 */
package com.yl.camscanner.recognition.bean;

public class CheckedPhotoBean {
    private String _path;
    private boolean _check;
    private String _date;

    public CheckedPhotoBean(String path) {
        this._path = path;
    }

    public String get_path() {
        return _path;
    }

    public boolean is_check() {
        return _check;
    }

    public void set_check(boolean check) {
        this._check = check;
    }

    public void set_date(String date) {
        this._date = date;
    }
}
