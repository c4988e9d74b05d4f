// Stand-in for the Pangle ad SDK: a load error.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
}
