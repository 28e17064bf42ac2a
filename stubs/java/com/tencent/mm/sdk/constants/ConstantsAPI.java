// Stand-in for the WeChat SDK's ConstantsAPI: the command types of the requests and answers the app handles.
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_PAY_BY_WX = 5;
}
