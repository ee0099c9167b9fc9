/*
 * Holds a single menu resource ID, 0x7f090000, entry 0 of type 0x09.
 */
package in.dalvino.ee;

public final class R$menu {
    public static final int main = 2131296256;
}
