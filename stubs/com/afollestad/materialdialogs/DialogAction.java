// material-dialogs 0.9 的替身：对话框的按钮。
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE
}
