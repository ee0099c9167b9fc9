package in.dalvino.hpdd;

public final class R {}
