// What the data-binding compiler generates for BRVAH (its AAR ships without it): a mapper with no
// layouts, as the data-binding adapters library's.
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
