package zalsavel;

/**
 * Where an ItemAdapter's rows come from (the adapters of the download screens are given none: their
 * screen hands them their rows).
 */
public interface ItemSource {
}
