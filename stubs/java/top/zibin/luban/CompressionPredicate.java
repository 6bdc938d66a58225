package top.zibin.luban;

/**
 * Stand-in for Luban (top.zibin.luban, no registry we reach serves it): says whether a path is to
 * be compressed; a path it refuses is handed back as it is.
 */
public interface CompressionPredicate {

    boolean apply(String path);
}
