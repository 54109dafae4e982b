package zalsavel;

public final class StaticInstanceHolder {
    public static StaticInstanceHolder instance;
}
