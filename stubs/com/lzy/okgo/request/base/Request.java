// Stand-in for OkGo's Request (not served here): the type only.
package com.lzy.okgo.request.base;

public abstract class Request<T, R extends Request> {
}
