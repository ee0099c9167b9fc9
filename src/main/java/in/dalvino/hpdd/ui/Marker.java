/*
 * An interface with no methods, so implementing it adds no behaviour.
 */
package in.dalvino.hpdd.ui;

public interface Marker {
}
