<%-- The search page: the view that the bean mSearch.jspSearch was written for. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="mSearch.searchApi, tools.Entry" %>
<jsp:useBean id="search" class="mSearch.jspSearch" />
<% search.build(request); %>
<!DOCTYPE html>
<html>
<head><title>Multi search</title></head>
<body>
<form method="get">
  Query: <input type="text" name="q">
  Results: <input type="text" name="p" value="10">
  <input type="submit" value="Search">
</form>
<%
  // Ask each engine, then the combined search, and list what each found.
  String[] machines = {"google", "yahoo", "microsoft", "all"};
  for (String machine : machines) {
    search.ask(machine);
    searchApi found = search.get(machine);
%>
<h2><%= machine %>: <%= found.getTotal() %> results</h2>
<ol>
<%
    for (int i = 0; i < found.getTotal(); i++) {
      Entry entry = found.getSearchResults().getRow(i);
      if (entry == null) {
        continue;
      }
%>
  <li><a href="<%= entry.getUrl() %>"><%= entry.getName() %></a><%= "all".equals(machine) ? " (rank " + entry.getValue() + ")" : "" %><br>
    <%= entry.getDescription() %></li>
<%
    }
%>
</ol>
<%
  }
%>
</body>
</html>
