/*
 * Bridges native content-filter callbacks to Java filter objects. Each static entry point first
 * pulls its inputs (expression parameters, sample info, cookie, property) from native pointers
 * into per-thread reusable holders, then calls the ContentFilter or WriterContentFilter;
 * writer_compile and writer_evaluate push results back to native memory afterwards. Results that a
 * filter hands back through an ObjectHolder are unwrapped and returned. For compile and
 * writer_compile, a related topic name that matches one of the four built-in wrapper type names is
 * rewritten to a Java class name before the filter sees it.
 */
package com.lornevex.dds.topic;

import com.lornevex.dds.infrastructure.CookieSeq;
import com.lornevex.dds.infrastructure.Cookie_t;
import com.lornevex.dds.infrastructure.ObjectHolder;
import com.lornevex.dds.infrastructure.StringSeq;
import com.lornevex.dds.type.builtin.BytesTypeSupport;
import com.lornevex.dds.type.builtin.KeyedBytesTypeSupport;
import com.lornevex.dds.type.builtin.KeyedStringTypeSupport;
import com.lornevex.dds.type.builtin.StringTypeSupport;

final class ContentFilterImpl {
    
    /**
     * One ContentFilterParams per thread, created on first use; every call on the same thread
     * reuses and overwrites the same sequence, sample info, cookie and property objects, so their
     * contents hold only until that thread's next call.
     */
    private static final ThreadLocal _parameters = new ThreadLocal() {
        protected Object initialValue() {
            return new ContentFilterParams();
        }
    };

    public final static Object compile(
    ContentFilter filter,
            String filterExpression,
            long javaExpressionPropertiesPointer,
            String related_topic_name,
            Object contextObject) {
        ContentFilterParams p = ((ContentFilterParams)_parameters.get());
        StringSeq expression_parameters = p.string_seq;
        expression_parameters.pull_from_nativeI(javaExpressionPropertiesPointer);
        ObjectHolder newFilter = new ObjectHolder();
        // A null related topic name is passed through unchanged. Otherwise each built-in type name
        // has its "::" separators turned into "." and is compared exactly; a match is replaced by
        // the Java class name, and a name matching none of them is left as is.
        if (related_topic_name != null) {
            String stringWrapperName = replaceSubstring(
                    StringTypeSupport.get_type_name(), "::", ".");
            String keyedStringName = replaceSubstring(
                    KeyedStringTypeSupport.get_type_name(), "::", ".");
            String bytesName = replaceSubstring(
                    BytesTypeSupport.get_type_name(), "::", ".");
            String keyedBytesName = replaceSubstring(
                    KeyedBytesTypeSupport.get_type_name(), "::", ".");
            if (related_topic_name.equals(stringWrapperName)) {
                related_topic_name = "com.lornevex.dds.type.builtin." +
                    "StringWrapper";
            } else if (related_topic_name.equals(keyedStringName)) {
                related_topic_name = "com.lornevex.dds.type.builtin.KeyedString";
            } else if (related_topic_name.equals(bytesName)) {
                related_topic_name = "com.lornevex.dds.type.builtin.Bytes";
            } else if (related_topic_name.equals(keyedBytesName)) {
                related_topic_name = "com.lornevex.dds.type.builtin.KeyedBytes";
            }
        }
        // The fourth argument is always null here; the compiled filter comes back through
        // newFilter, not through a return value.
        filter.compile(newFilter,
            filterExpression, expression_parameters,
            null, related_topic_name,
            contextObject);

        return newFilter.value;
    }
    
    public final static boolean evaluate(
            ContentFilter filter,
            Object expression,
            Object data,
            long sampleInfoPointer) {
        // The sample info is this thread's shared instance, refilled from the native pointer on
        // every call.
        FilterSampleInfo newInfo = null;
        newInfo = ((ContentFilterParams)_parameters.get()).filter_sample_info;
        newInfo.pull_from_nativeI(sampleInfoPointer);
        return filter.evaluate(expression, data, newInfo);
    }
    
    /**
     * Whatever the filter stores in attachedPlugin is what gets returned to the native caller.
     */
    public final static Object writer_attach(WriterContentFilter filter) {
        ObjectHolder attachedPlugin = new ObjectHolder();
        filter.writer_attach(attachedPlugin);
        return attachedPlugin.value;
    }

    public final static void writer_compile(
            WriterContentFilter filter,
            Object plugin,
            long propertyPointer,
            String filterExpression,
            long javaExpressionPropertiesPointer,
            String related_topic_name,
            long contentFilterCookiePointer) {
        ContentFilterParams p = (ContentFilterParams)_parameters.get();
        Cookie_t contentFilterCookie = p.cookie;
        ExpressionProperty property = p.property;
        StringSeq expression_parameters = p.string_seq;
        expression_parameters.pull_from_nativeI(
                javaExpressionPropertiesPointer);
        contentFilterCookie.pull_from_nativeI(contentFilterCookiePointer);
        // The property is pulled here and pushed back after writer_compile, so any change the
        // filter makes to it reaches native memory.
        property.pull_from_nativeI(propertyPointer);
        if (related_topic_name != null) {
            String stringWrapperName = replaceSubstring(
                    StringTypeSupport.get_type_name(), "::", ".");
            String keyedStringName = replaceSubstring(
                    KeyedStringTypeSupport.get_type_name(), "::", ".");
            String bytesName = replaceSubstring(
                    BytesTypeSupport.get_type_name(), "::", ".");
            String keyedBytesName = replaceSubstring(
                    KeyedBytesTypeSupport.get_type_name(), "::", ".");
            if (related_topic_name.equals(stringWrapperName)) {
                related_topic_name = "com.lornevex.dds.type.builtin." +
                    "StringWrapper";
            } else if (related_topic_name.equals(keyedStringName)) {
                related_topic_name = "com.lornevex.dds.type.builtin.KeyedString";
            } else if (related_topic_name.equals(bytesName)) {
                related_topic_name = "com.lornevex.dds.type.builtin.Bytes";
            } else if (related_topic_name.equals(keyedBytesName)) {
                related_topic_name = "com.lornevex.dds.type.builtin.KeyedBytes";
            }
        }
        filter.writer_compile(
            plugin,
            property,
            filterExpression,
            expression_parameters,
            null,
            related_topic_name,
            contentFilterCookie);

        property.push_to_nativeI(propertyPointer);
    }
    
    public final static long writer_evaluate(
            WriterContentFilter filter,
            long marksCookiePointer,
            Object expression, Object data,
            long sampleInfoPointer) {
        FilterSampleInfo newInfo = null;
        newInfo = ((ContentFilterParams)_parameters.get()).filter_sample_info;
        newInfo.pull_from_nativeI(sampleInfoPointer);
        CookieSeq contentFilterCookieSeq =
            filter.writer_evaluate(expression, data, newInfo);
        // A null cookie sequence becomes 0; otherwise the sequence is written to
        // marksCookiePointer and that same pointer is returned, so a nonzero result means marks
        // were written.
        if (contentFilterCookieSeq == null) {
            return 0;
        }
        contentFilterCookieSeq.push_to_nativeI(marksCookiePointer);
        return marksCookiePointer;
    }

    public final static void writer_finalize(
            WriterContentFilter filter,
            Object expression, long contentFilterCookiePointer) {
        // Reuses this thread's cookie holder, refilled from native memory before writer_finalize
        // is called.
        Cookie_t contentFilterCookie =
            ((ContentFilterParams)_parameters.get()).cookie;
        contentFilterCookie.pull_from_nativeI(contentFilterCookiePointer);
        filter.writer_finalize(expression, contentFilterCookie);
    }
    
    /**
     * Replaces every non-overlapping occurrence of s1, left to right. For example, "A::B" with
     * "::" and ".": the match at 1 appends "A" and ".", oldIndex becomes 3, no further match is
     * found, and the tail "B" gives "A.B".
     */
    private static String replaceSubstring(
            String source, String s1, String s2) {
        int index = 0;
        int oldIndex = 0;
        StringBuffer string = new StringBuffer();
        while ((index = source.indexOf(s1, oldIndex)) >= 0) {
            String substring = source.substring(oldIndex, index);
            string.append(substring);
            string.append(s2);
            oldIndex = index + s1.length();
        }
        string.append(source.substring(oldIndex));
        return string.toString();
    }
}
