/*
 * Callback interface that passes a single path string to its implementer.
 */
package in.dalvino.hpdd.callback;

public interface PathCallback {
    void onPath(final String path);
}
