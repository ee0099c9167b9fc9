/*
 * Callback interface handing a byte array and an int sample size to its implementer.
 */
package in.dalvino.hpdd.callback;

public interface DataCallback {
    void onData(final byte[] content, int sampleSize);
}
