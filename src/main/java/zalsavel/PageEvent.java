package zalsavel;

public final class PageEvent extends ItemBase {}
