/*
 * Stand-in for the TTWebView engine SDK (com.bytedance.lynx.webview), which no registry serves:
 * only the members the project calls. The host app'\''s details the engine asks for.
 */
package com.bytedance.lynx.webview.internal;

public class AppInfo {
}
