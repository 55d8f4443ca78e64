package com.garderex.kuankuantj.ui.screen

/** One article of the knowledge base: its card shows title and summary, its page the whole content. */
data class KnowledgeArticle(
    val title: String,
    val summary: String,
    val content: String
)
