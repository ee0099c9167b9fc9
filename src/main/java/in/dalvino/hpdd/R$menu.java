/*
 * Holds the only menu resource id, main, at entry 0 of type 0x09.
 */
package in.dalvino.hpdd;

public final class R$menu {
        public static final int main=0x7f090000;
}
