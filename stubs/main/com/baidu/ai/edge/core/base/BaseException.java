// Stand-in for the Baidu EasyEdge on-device OCR SDK's BaseException (not served): only the members this app calls.
package com.baidu.ai.edge.core.base;

public class BaseException extends Exception {

    public BaseException(String message) {
        super(message);
    }
}
