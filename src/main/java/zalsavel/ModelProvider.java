package zalsavel;

/**
 * Something that provides a {@link ModelData}
 */
public interface ModelProvider {
    /**
     * Fetch the {@link ModelData}
     *
     * @return {@link ModelData}
     */
    ModelData getModel();
}
