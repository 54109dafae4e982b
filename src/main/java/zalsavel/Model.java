package zalsavel;

/**
 * Data that a widget binds to.
 */
public abstract class Model {
    
}
