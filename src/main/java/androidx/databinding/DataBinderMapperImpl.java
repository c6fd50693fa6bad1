package androidx.databinding;

/**
 * DataBindingUtil loads this class by name; the Android Gradle plugin generates it into every app.
 * Without that plugin the app supplies it: it hands the app's own mapper to data binding.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dorlavel.sqnet.DataBinderMapperImpl());
  }
}
