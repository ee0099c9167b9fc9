/*
 * Declares the group for attribute resource ids, which holds no ids here.
 */
package in.dalvino.hpdd;

public final class R$attr {
}
