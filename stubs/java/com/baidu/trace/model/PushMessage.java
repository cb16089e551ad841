// Stand-in for the Baidu trace (track) SDK's PushMessage: the stand-in has no track service to push, so none is made.
package com.baidu.trace.model;

public class PushMessage {
}
