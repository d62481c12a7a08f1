// Stand-in for the Baidu EasyEdge on-device OCR SDK's Util (not served): only the members this app calls.
package com.baidu.ai.edge.core.util;

public class Util {

    public static int getInferCores() {
        return Runtime.getRuntime().availableProcessors();
    }
}
