package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates; the data-binding compiler generates it in the app (the
 * runtime leaves it out). It hands on to the app's mapper, com.evnevik.DataBinderMapperImpl, which
 * adds the libraries' mappers through collectDependencies. The app's mapper is named by package
 * (MergedDataBinderMapper loads "<package>.DataBinderMapperImpl" on the first layout it does not
 * know), so this class does not depend on every binding class being compiled.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.evnevik");
    }
}
