package in.dalvino.ee;

public final class R {
}
