// Stand-in for OkGo's Progress (not served here): the type only.
package com.lzy.okgo.model;

public class Progress {
}
