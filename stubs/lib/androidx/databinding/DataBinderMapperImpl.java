// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler generates for the app
// (databinding-runtime is not served here): the mapper DataBindingUtil uses. It adds the app's own mapper,
// com.zallevex.DataBinderMapperImpl, by name, so the app's mapper is not needed at compile time.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        // The generated class constructs the app's mapper here directly; this one loads it on the
        // first lookup.
        addMapper("com.zallevex.DataBinderMapperImpl");
    }
}
