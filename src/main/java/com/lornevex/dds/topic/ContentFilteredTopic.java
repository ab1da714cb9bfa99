/*
 * Declares the operations of a topic description that carries a filter expression and a related
 * topic: read the expression, get or replace its parameter sequence, and edit single parameters by
 * index.
 */
package com.lornevex.dds.topic;

import com.lornevex.dds.infrastructure.StringSeq;

public interface ContentFilteredTopic
extends
TopicDescription
{
    public String get_filter_expression()
        ;

    public void get_expression_parameters(
        StringSeq expression_parameters)
        ;

    public void set_expression_parameters(
        StringSeq expression_parameters)
        ;

    public Topic get_related_topic()
        ;

    public void append_to_expression_parameter(
        int index,
        String new_parameter)
        ;

    public void remove_from_expression_parameter(
        int index,
        String old_parameter)
        ;
}
