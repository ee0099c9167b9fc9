// Stand-in for the China Mobile MM purchase SDK's state: the status the sign dialog resets on cancel.
package mm.purchasesdk.sign;

public class SdkState {
	public static int status;
}
