// Stand-in for Tencent X5 (com.tencent.smtt.export.external.interfaces.JsResult): the answer to a
// page's alert or confirm dialog.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {

    void confirm();

    void cancel();
}
