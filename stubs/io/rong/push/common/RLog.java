// Stand-in for the push SDK's RLog (the push SDK is not used here; see README): the IM SDK's RLog
// under the push SDK's name.
package io.rong.push.common;

public class RLog extends io.rong.common.rlog.RLog {
}
