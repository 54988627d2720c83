-- Stand-in for the admin system's user table: the users that sign in to the channel back office.
-- Sample user: admin / admin123
create table if not exists admin_user (
    username varchar(50) not null primary key,
    password varchar(100) not null,
    enabled bit(1) not null default 1
);
insert ignore into admin_user (username, password, enabled) values ('admin', 'admin123', 1);
